// Stand-in for the bank (SZSRCB): its TCP front end on ebg.bank.port and its SFTP server on ebg.sftp.port, over one folder.
package bank;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.jdom2.Element;

public class SzsrcbBankServer {
    private static final Charset GBK = Charset.forName("GBK");
    private final Path folder;
    private ServerSocket front;
    private SshServer sftp;

    public SzsrcbBankServer(Path folder) {
        this.folder = folder.toAbsolutePath();
    }

    public static void main(String[] args) throws IOException {
        new SzsrcbBankServer(Paths.get(args[0])).start();
        System.out.println("bank stand-in serving " + args[0]);
    }

    public void start() throws IOException {
        sftp = SshServer.setUpDefaultServer();
        sftp.setPort(Integer.getInteger("ebg.sftp.port", 2222));
        sftp.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        sftp.setPasswordAuthenticator((user, password, session) -> user.equals(System.getProperty("ebg.sftp.user", "ebg"))
                && password.equals(System.getProperty("ebg.sftp.password", "ebg")));
        sftp.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
        sftp.setFileSystemFactory(new VirtualFileSystemFactory(folder));
        sftp.start();
        front = new ServerSocket(Integer.getInteger("ebg.bank.port", 9801));
        new Thread(this::serve).start();
    }

    public void stop() throws IOException {
        front.close();
        sftp.stop();
    }

    // One request a connection, in the frame of the plug-in's Common: 8 digits of GBK byte length, then the XML.
    private void serve() {
        while (!front.isClosed()) {
            try (Socket socket = front.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                byte[] head = new byte[8];
                in.readFully(head);
                byte[] xml = new byte[Integer.parseInt(new String(head, GBK))];
                in.readFully(xml);
                byte[] reply = answer(new String(xml, GBK)).getBytes(GBK);
                socket.getOutputStream().write(String.format("%08d", reply.length).getBytes(GBK));
                socket.getOutputStream().write(reply);
            } catch (IOException | RuntimeException e) {
                System.err.println("bank stand-in: " + e);
            }
        }
    }

    private String answer(String request) {
        Element ap = JDomUtils.string2Root(request, GBK.name());
        String trCode = ap.getChild("head").getChildText("tr_code");
        Element body = ap.getChild("body");
        String acctNo = body == null ? "" : body.getChildText("acctNo");
        String[] result = !"0301T041A9032".equals(trCode) ? new String[]{"1", "E002", "交易码不支持：" + trCode}
                : acctNo == null || acctNo.isEmpty() ? new String[]{"1", "E001", "账号不能为空"}
                : new String[]{"0", "0000", "交易成功"};
        String zip = acctNo + "_" + (body == null ? "" : body.getChildText("queryDate")) + ".zip";

        Element reply = JDomUtils.createRoot("ap");
        Element head = JDomUtils.addChild(reply, "head");
        JDomUtils.addChild(head, "tr_code", trCode);
        JDomUtils.addChild(head, "succ_flag", result[0]);
        JDomUtils.addChild(head, "ret_code", result[1]);
        JDomUtils.addChild(head, "ret_info", result[2]);
        JDomUtils.addChild(JDomUtils.addChild(reply, "body"), "file_name",
                "0".equals(result[0]) && Files.isRegularFile(folder.resolve(zip)) ? zip : "");
        return JDomUtils.root2StringWithoutXMLDeclaration(reply, GBK.name());
    }
}
