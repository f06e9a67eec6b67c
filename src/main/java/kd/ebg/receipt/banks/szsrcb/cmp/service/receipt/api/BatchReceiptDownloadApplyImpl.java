/*
 * Asks the bank which receipt archive holds an account's receipts for one date. pack builds an XML
 * request from the common head, the account number and the formatted date, then wraps it with
 * Common. recv passes the text read by the base class through Common before parse reads it. parse
 * accepts only the response code 0_0000 and returns the bank's file name, or an empty string when
 * the bank gives none; the download handler treats that empty result as a cue to retry on a later
 * run.
 */
package kd.ebg.receipt.banks.szsrcb.cmp.service.receipt.api;

import static kd.ebg.receipt.banks.szsrcb.cmp.constants.SZSRCBConstants.MSG_IsEncrypt;
import static kd.ebg.receipt.banks.szsrcb.cmp.constants.SZSRCBConstants.RECEIPT_CODE;
import static kd.ebg.receipt.banks.szsrcb.cmp.constants.SZSRCBConstants.XML_body;
import static kd.ebg.receipt.banks.szsrcb.cmp.constants.SZSRCBConstants.XML_head;
import static kd.ebg.receipt.banks.szsrcb.cmp.constants.SZSRCBConstants.XML_reserved;

import java.io.InputStream;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.framework.frame.Sequence;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.szsrcb.cmp.service.receipt.utils.Common;
import kd.ebg.receipt.banks.szsrcb.cmp.service.receipt.utils.Packer;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;

import org.jdom2.Element;

/**
 * 批量回单下载申请
 */
public class BatchReceiptDownloadApplyImpl extends AbstractBankReceiptImpl {

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return RECEIPT_CODE;
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    @Override
    public String pack(BankReceiptRequest bankReceiptRequest) {
        // Each call generates a new sequence value, which becomes the request number in the head.
        String req_no = Sequence.gen18Sequence();//报文ID
        // 组织报文JDom对象 ap
        Element ap = Packer.createCommonHead(RECEIPT_CODE, req_no, MSG_IsEncrypt);
        Element body = ap.getChild(XML_body);
        JDomUtils.addChild(body, "acctNo", bankReceiptRequest.getAccNo());
        JDomUtils.addChild(body, "queryDate", LocalDateUtil.formatDate(bankReceiptRequest.getTransDate()));
        JDomUtils.addChild(body, XML_reserved, "");//保留字段、填空

        // The charset comes from the request context, and parse reads the reply with the same one,
        // so request and reply use one encoding.
        String encoding = RequestContextUtils.getCharset();
        String xmlMsg = JDomUtils.root2StringWithoutXMLDeclaration(ap, encoding);
        return Common.createCommonMsg(xmlMsg);
    }

    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String rspStr) {
        Element ap = JDomUtils.string2Root(rspStr, RequestContextUtils.getCharset());
        Element head = ap.getChild(XML_head);
        Element body = ap.getChild(XML_body);
        BankResponse response = Common.parseBankResponse(head);//判断回单下载申请是否成功
        // Any other code stops the step with a service exception that carries the code and the
        // message. This includes a null code, because the equals check is made on the literal.
        if (!"0_0000".equals(response.getResponseCode())) {
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString(//申请失败未获取到回单文件名
                    "回单下载申请失败，原因：%1$s,%2$s", "BankReceiptDownloadPreImpl_0", "ebg-receipt-banks-szsrcb-cmp"),
                    response.getResponseCode(), response.getResponseMessage()));
        }
        // getChildTextTrim yields null when the tag is absent. Both null and blank names end in a
        // success with an empty string rather than an error.
        String file_name = body.getChildTextTrim("file_name");
        if (EBGStringUtils.isNotEmpty(file_name)) {
            return BankReceiptResponseEB.success(file_name);
        }
        return BankReceiptResponseEB.success("");
    }

    @Override
    public String recv(InputStream inputStream) {
        // The base class reads the stream, and Common then post-processes that text before it
        // reaches parse.
        return Common.parseRecvMsg(super.recv(inputStream));
    }
}
