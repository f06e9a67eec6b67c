// Stand-in for the EBG receipt host: a task as the host hands it to a task step.
package kd.ebg.receipt.business.receipt.bank.task;

import java.time.LocalDate;

import kd.ebg.receipt.common.model.receipt.DownloadListTask;

public class BankReceiptHandleRequest {
    private final DownloadListTask task;

    public BankReceiptHandleRequest(DownloadListTask task) {
        this.task = task;
    }

    public long getTaskId() {
        return task.getId();
    }

    public Integer getTaskStatus() {
        return task.getStatus();
    }

    public LocalDate getTransDate() {
        return task.getTransDate();
    }

    public String getAccNo() {
        return task.getAccNo();
    }

    public String getBankVersionId() {
        return task.getBankVersionId();
    }

    public String getBankLoginId() {
        return task.getBankLoginId();
    }
}
