// Stand-in for the EBG receipt host's start: registers SZSRCB_CMP and runs one receipt task through its task steps.
package host;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.szsrcb.cmp.SzsrcbMetaDataImpl;
import kd.ebg.receipt.banks.szsrcb.cmp.service.receipt.info.SZSRCBFileParser;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.framework.services.receipt.DownloadTaskService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.model.receipt.DownloadListTask;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class ReceiptHost {
    public static final String BANK_LOGIN_ID = "szsrcb";

    public static SzsrcbMetaDataImpl register() {
        SzsrcbMetaDataImpl bankVersion = new SzsrcbMetaDataImpl();
        bankVersion.baseConfigInit();
        bankVersion.metaDataInit();
        RequestContextUtils.setBankVersion(bankVersion);
        return bankVersion;
    }

    // Every registered task step that matches the task, and what they give back.
    public static List<DownloadListDetail> handle(SzsrcbMetaDataImpl bankVersion, DownloadListTask task) throws ReflectiveOperationException {
        List<DownloadListDetail> details = new ArrayList<>();
        for (Class<? extends IBankService> type : bankVersion.getBizImplClasses()) {
            if (IBankReceiptHandle.class.isAssignableFrom(type)) {
                IBankReceiptHandle handle = (IBankReceiptHandle) type.getConstructor().newInstance();
                BankReceiptHandleRequest request = new BankReceiptHandleRequest(task);
                if (handle.match(request)) {
                    details.addAll(handle.doBiz(request).getData());
                }
            }
        }
        return details;
    }

    // PROCESSING gives the task's download list, which is saved; DOWNLOADING then gives its PDFs.
    public static List<DownloadListDetail> run(SzsrcbMetaDataImpl bankVersion, DownloadListTask task) throws ReflectiveOperationException {
        task.setStatus(TaskStatus.PROCESSING.getId());
        SpringContextUtil.getBean(DownloadTaskService.class).save(task);
        SpringContextUtil.getBean(DownloadListDetailService.class).save(task.getId(), handle(bankVersion, task));
        task.setStatus(TaskStatus.DOWNLOADING.getId());
        return handle(bankVersion, task);
    }

    // Arguments: account, date (yyyyMMdd), and the way of the bank login: sftp or bank_login.
    public static void main(String[] args) throws ReflectiveOperationException {
        SzsrcbMetaDataImpl bankVersion = register();
        System.out.println("registered bank version " + bankVersion.getBankVersionID() + " " + bankVersion.getBankVersionName());
        System.setProperty(BANK_LOGIN_ID + ".receiptAchieveWay", args[2]);
        String version = bankVersion.getBankVersionID();
        DownloadListTask task = new DownloadListTask(args[0], LocalDateUtil.parserDate(args[1]), version, BANK_LOGIN_ID);
        List<DownloadListDetail> pdfs = run(bankVersion, task);
        System.out.println(pdfs.size() + " PDF(s) recorded");
        SZSRCBFileParser parser = new SZSRCBFileParser();
        for (DownloadListDetail pdf : pdfs) {
            parser.parse(pdf.getFileName());
            System.out.println(new File(FileStorageUtil.getFileBakPathByAccNoAndDate(version, args[0], args[1]), pdf.getFileName())
                    + " (from " + pdf.getFileLink() + "): account " + parser.getAccNo() + ", date " + parser.getDate()
                    + ", receipt " + parser.getReceiptNo());
        }
    }
}
