// Stand-in for the EBG receipt host: a request to the bank over TCP, in the charset of the request context.
package kd.ebg.receipt.business.receipt.atom;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;

public abstract class AbstractBankReceiptImpl implements IBankService {
    public abstract String pack(BankReceiptRequest request);

    public abstract BankReceiptResponseEB parse(BankReceiptRequest request, String rspStr);

    public String recv(InputStream inputStream) {
        try {
            return new String(inputStream.readAllBytes(), RequestContextUtils.getCharset());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public BankReceiptResponseEB doBiz(BankReceiptRequest request) {
        String reqStr = pack(request);
        int timeOut = RequestContextUtils.getBankVersion().getTimeOut() * 1000;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(System.getProperty("ebg.bank.host", "localhost"),
                    Integer.getInteger("ebg.bank.port", 9801)), timeOut);
            socket.setSoTimeout(timeOut);
            socket.getOutputStream().write(reqStr.getBytes(RequestContextUtils.getCharset()));
            return parse(request, recv(socket.getInputStream()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
