// Stand-in for the EBG receipt host: the front machine, which holds the bank's files in ebg.front.dir.
package kd.ebg.receipt.business.receipt.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;

import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;

public class BankReceiptApiUtil {
    private final String accNo;
    private final LocalDate transDate;

    public BankReceiptApiUtil(String accNo, LocalDate transDate) {
        this.accNo = accNo;
        this.transDate = transDate;
    }

    public boolean downloadReceiptFile(String fileName) {
        String bakPath = FileStorageUtil.getFileBakPathByAccNoAndDate(
                RequestContextUtils.getBankVersion().getBankVersionID(), accNo, LocalDateUtil.formatDate(transDate));
        try {
            Files.copy(Paths.get(System.getProperty("ebg.front.dir", System.getProperty("java.io.tmpdir") + "/ebg-front"), fileName),
                    Paths.get(bakPath, fileName), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
