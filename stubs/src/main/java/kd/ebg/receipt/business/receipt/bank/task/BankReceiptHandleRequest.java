// Stand-in for the EBG receipt host: a task as the host hands it to a task step.
package kd.ebg.receipt.business.receipt.bank.task;

import java.time.LocalDate;

import kd.ebg.receipt.common.model.receipt.DownloadListTask;

public class BankReceiptHandleRequest {
    private final long taskId;
    private final Integer taskStatus;
    private final LocalDate transDate;
    private final String accNo;
    private final String bankVersionId;
    private final String bankLoginId;

    public BankReceiptHandleRequest(DownloadListTask task) {
        taskId = task.getId();
        taskStatus = task.getStatus();
        transDate = task.getTransDate();
        accNo = task.getAccNo();
        bankVersionId = task.getBankVersionId();
        bankLoginId = task.getBankLoginId();
    }

    public long getTaskId() {
        return taskId;
    }

    public Integer getTaskStatus() {
        return taskStatus;
    }

    public LocalDate getTransDate() {
        return transDate;
    }

    public String getAccNo() {
        return accNo;
    }

    public String getBankVersionId() {
        return bankVersionId;
    }

    public String getBankLoginId() {
        return bankLoginId;
    }
}
