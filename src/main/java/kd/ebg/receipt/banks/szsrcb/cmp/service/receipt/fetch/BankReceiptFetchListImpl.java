/*
 * Turns a receipt-download task that is in processing state into a single download-list entry for
 * the bank. match accepts only requests whose task status equals the processing id. doBiz loads
 * the task by id and asks BatchReceiptDownloadApplyImpl for a file name for the task's account and
 * transaction date. It then wraps that name in one DownloadListDetail. The two service fields are
 * filled from the Spring context by init at the start of each doBiz call, so they stay null until
 * doBiz has run.
 */
package kd.ebg.receipt.banks.szsrcb.cmp.service.receipt.fetch;

import static kd.ebg.receipt.banks.szsrcb.cmp.constants.SZSRCBConstants.FIRST_DOWNLOAD_PRE;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.receipt.banks.szsrcb.cmp.service.receipt.api.BatchReceiptDownloadApplyImpl;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.framework.services.receipt.DownloadTaskService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.model.receipt.DownloadListTask;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class BankReceiptFetchListImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptFetchListImpl.class);
    public DownloadListDetailService downloadListDetailService;
    public DownloadTaskService downloadTaskService;

    public void init(BankReceiptHandleRequest request) {
        downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
        downloadTaskService = SpringContextUtil.getBean(DownloadTaskService.class);
    }

    @Override
    public boolean match(BankReceiptHandleRequest request) {
        if (request == null) return false;
        Integer status = request.getTaskStatus();
        if (status == null) return false;
        // A null request, a null status or any status other than the processing id gives false.
        if (status != TaskStatus.PROCESSING.getId()) return false;
        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest bankReceiptHandleRequest) {
        // The services are looked up here rather than injected, so this call must come before
        // findById below.
        this.init(bankReceiptHandleRequest);
        long taskId = bankReceiptHandleRequest.getTaskId();
        DownloadListTask task = downloadTaskService.findById(taskId);

        List<DownloadListDetail> result = new ArrayList<>(16);

        LocalDate transDate = task.getTransDate();//此处应该取task中的日期
        String accNo = task.getAccNo();

        BatchReceiptDownloadApplyImpl bankReceiptDownloadPre = new BatchReceiptDownloadApplyImpl();
        BankReceiptRequest bankReceiptRequest = BankReceiptRequest.builder().accNo(accNo).transDate(transDate).build();
        BankReceiptResponseEB receiptResponseEB = bankReceiptDownloadPre.doBiz(bankReceiptRequest);
        // The apply call's data payload is treated as the bank file name, so a payload that is not
        // a String would fail this cast.
        String fileName = (String) receiptResponseEB.getData();
        DownloadListDetail downloadListDetail = new DownloadListDetail();
        // When the bank returns no name, the FIRST_DOWNLOAD_PRE marker is stored as both name and
        // link, so an entry is still recorded; otherwise the file name doubles as the link.
        if(EBGStringUtils.isEmpty(fileName)){
            downloadListDetail.setFileName(FIRST_DOWNLOAD_PRE);
            downloadListDetail.setFileLink(FIRST_DOWNLOAD_PRE);
        }else {
            downloadListDetail.setFileName(fileName);
            downloadListDetail.setFileLink(fileName);
        }
        result.add(downloadListDetail);

        // The result list holds exactly one entry on every successful return.
        return BankReceiptHandleResponseEB.success(result);
    }

    public String getDeveloper() {
        return null;
    }

    public String getBizCode() {
        // A fixed business code that identifies this handler.
        return "SZSRCB_CMP_BankReceiptFetchList";
    }

    public String getBizDesc() {
        return null;
    }
}
