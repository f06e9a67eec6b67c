// Stand-in for the EBG receipt host: its SFTP client, over JSch, to ebg.sftp.host and ebg.sftp.port.
package kd.ebg.receipt.common.framework.receipt.util;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import java.io.File;

public class SFTPUtils {
    private static final SFTPUtils INSTANCE = new SFTPUtils();

    public static SFTPUtils getInstance() {
        return INSTANCE;
    }

    public ChannelSftp getSftp() throws JSchException {
        Session session = new JSch().getSession(System.getProperty("ebg.sftp.user", "ebg"),
                System.getProperty("ebg.sftp.host", "localhost"), Integer.getInteger("ebg.sftp.port", 2222));
        session.setPassword(System.getProperty("ebg.sftp.password", "ebg"));
        session.setConfig("StrictHostKeyChecking", "no");
        session.connect();
        ChannelSftp sftp = (ChannelSftp) session.openChannel("sftp");
        sftp.connect();
        return sftp;
    }

    public boolean downloadSingleFile(String remoteDir, String fileName, String localDir, ChannelSftp sftp) throws SftpException {
        sftp.get(remoteDir + "/" + fileName, localDir + File.separator + fileName);
        return true;
    }

    public void close(ChannelSftp sftp) {
        if (sftp != null) {
            sftp.disconnect();
            try {
                sftp.getSession().disconnect();
            } catch (JSchException ignored) {
            }
        }
    }
}
