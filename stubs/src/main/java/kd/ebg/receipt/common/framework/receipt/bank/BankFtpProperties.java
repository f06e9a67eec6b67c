// Stand-in for the EBG receipt host: how a bank login fetches its receipt files.
package kd.ebg.receipt.common.framework.receipt.bank;

public class BankFtpProperties {
    private String ftpPath;
    private String receiptAchieveWay;

    public String getFtpPath() {
        return ftpPath;
    }

    public String getReceiptAchieveWay() {
        return receiptAchieveWay;
    }
}
