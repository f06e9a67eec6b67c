// Stand-in for the EBG receipt host: a receipt task, one account and one date of a bank version.
package kd.ebg.receipt.common.model.receipt;

import java.time.LocalDate;

public class DownloadListTask {
    private long id;
    private Integer status;
    private final String accNo;
    private final LocalDate transDate;
    private final String bankVersionId;
    private final String bankLoginId;

    public DownloadListTask(String accNo, LocalDate transDate, String bankVersionId, String bankLoginId) {
        this.accNo = accNo;
        this.transDate = transDate;
        this.bankVersionId = bankVersionId;
        this.bankLoginId = bankLoginId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getAccNo() {
        return accNo;
    }

    public LocalDate getTransDate() {
        return transDate;
    }

    public String getBankVersionId() {
        return bankVersionId;
    }

    public String getBankLoginId() {
        return bankLoginId;
    }
}
