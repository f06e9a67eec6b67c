// Stand-in for the EBG receipt host: the base of a task step, which looks up its services in init.
package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;

public abstract class AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    public abstract void init(BankReceiptHandleRequest request);
}
