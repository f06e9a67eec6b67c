// Stand-in for the EBG receipt host: a request to the bank for an account and a date.
package kd.ebg.receipt.business.receipt.bank.frontProxy;

import java.time.LocalDate;

public class BankReceiptRequest {
    private String accNo;
    private LocalDate transDate;

    public static BankReceiptRequest builder() {
        return new BankReceiptRequest();
    }

    public BankReceiptRequest accNo(String accNo) {
        this.accNo = accNo;
        return this;
    }

    public BankReceiptRequest transDate(LocalDate transDate) {
        this.transDate = transDate;
        return this;
    }

    public BankReceiptRequest build() {
        return this;
    }

    public String getAccNo() {
        return accNo;
    }

    public LocalDate getTransDate() {
        return transDate;
    }
}
