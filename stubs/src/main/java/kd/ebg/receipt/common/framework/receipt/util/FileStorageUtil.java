// Stand-in for the EBG receipt host: the bak folder of a bank version, account and date under ebg.storage.dir.
package kd.ebg.receipt.common.framework.receipt.util;

import java.io.File;

public class FileStorageUtil {
    public static String getFileBakPathByAccNoAndDate(String bankVersionId, String accNo, String date) {
        String root = System.getProperty("ebg.storage.dir", System.getProperty("java.io.tmpdir") + "/ebg-storage");
        File folder = new File(root, bankVersionId + File.separator + accNo + File.separator + date);
        folder.mkdirs();
        return folder.getPath();
    }
}
