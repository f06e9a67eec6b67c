/*
 * Handles receipt tasks that are in the downloading state, for one account and one date. doBiz
 * finds the task's zip record. If that record still has the placeholder name, doBiz first runs the
 * apply step to learn the bank's archive name; otherwise it reuses the stored name. downloadZip
 * checks that the name stays inside the account's backup folder, then fetches the archive over
 * SFTP or through the front proxy, as the bank login config selects. It unpacks the archive and
 * records each PDF against the archive name. Download or unpack failures yield an empty detail
 * list, which is still returned as a success; an apply rejection propagates as an exception.
 */
package kd.ebg.receipt.banks.szsrcb.cmp.service.receipt.download;

import static kd.ebg.receipt.banks.szsrcb.cmp.constants.SZSRCBConstants.FIRST_DOWNLOAD_PRE;
import static kd.ebg.receipt.banks.szsrcb.cmp.constants.SZSRCBConstants.PDF;

import com.jcraft.jsch.ChannelSftp;

import java.io.File;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.szsrcb.cmp.service.receipt.api.BatchReceiptDownloadApplyImpl;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.business.receipt.utils.BankReceiptApiUtil;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.core.utils.GZFileUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.bank.BankFtpProperties;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.receipt.util.SFTPUtils;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.FileCommonUtils;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class BankReceiptDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptDownloadImpl.class);//日志类
    /**
     * init sets this field from the Spring context. doBiz calls init itself, so the field is ready
     * whenever doBiz reaches it.
     */
    public DownloadListDetailService downloadListDetailService;

    @Override
    public void init(BankReceiptHandleRequest request) {
        downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
    }

    @Override
    public boolean match(BankReceiptHandleRequest request) {
        // Only requests whose task status equals the DOWNLOADING id are handled; a null request or
        // a null status is refused.
        if (request == null) return false;
        Integer status = request.getTaskStatus();
        if (status == null) return false;
        if (status != TaskStatus.DOWNLOADING.getId()) return false;
        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        init(request);
        long taskId = request.getTaskId();
        // These are all the detail rows linked to the task. The first row whose name ends in .zip,
        // in any letter case, is the archive record. If no row matches, get() throws
        // NoSuchElementException.
        List<DownloadListDetail> downloadListDetails = downloadListDetailService.selectByRefId(taskId);
        DownloadListDetail zipRecord = downloadListDetails.stream().
                filter(detail -> detail.getFileName().toLowerCase(Locale.ENGLISH).endsWith(".zip"))
                .findFirst().get();
        String fileName = zipRecord.getFileName();//回单压缩包名接收初步下载压缩包申请的回单的文件名

        LocalDate transDate = request.getTransDate();//任务日期
        String accNo = request.getAccNo();//账号

        List<DownloadListDetail> result = new ArrayList<>(1);
        // The placeholder name means the bank has not yet been asked for the archive name, so this
        // run sends the apply request first.
        if (Objects.equals(FIRST_DOWNLOAD_PRE, fileName)) {//第一次申请下载回单
            BatchReceiptDownloadApplyImpl bankReceiptDownloadPre = new BatchReceiptDownloadApplyImpl();//创建一个实对象
            BankReceiptRequest bankReceiptRequest = BankReceiptRequest.builder()
                    .accNo(accNo)
                    .transDate(transDate)
                    .build();
            BankReceiptResponseEB receiptResponseEB = bankReceiptDownloadPre.doBiz(bankReceiptRequest);//调用回单下载申请接口

            // An empty name leaves result empty, so the task gets a success with no details.
            String receiptFileName = (String) receiptResponseEB.getData();//回单下载申请返回的文件名
            if (EBGStringUtils.isEmpty(receiptFileName)) {//如果申请不到回单下载文件，提示再次申请
                logger.info("download-没有拿到文件名-下次重试会重新获取一次文件名，如果一直获取不到文件名联系银行排查。");
            } else {//申请下载到后即要去下载该回单文件名的压缩文件
                result.addAll(downloadZip(request, receiptFileName));
            }
        } else {//申请下载回单成功直接下载回单
            result.addAll(downloadZip(request, fileName));
        }
        return BankReceiptHandleResponseEB.success(result);
    }

    /**
     * 回单下载
     *
     * @param request
     * @param zipName
     * @return
     */
    public List<DownloadListDetail> downloadZip(BankReceiptHandleRequest request, String zipName) {
        // Downloads the zip into the per-account, per-date backup folder, unzips it into a cache
        // folder there, moves its PDFs into the backup folder, and returns one detail per PDF, each
        // linked to the zip name. Any failure returns an empty list.
        List<DownloadListDetail> result = new ArrayList<>(1);

        String accNo = request.getAccNo();
        String bankVersionId = request.getBankVersionId();
        LocalDate transDate = request.getTransDate();
        String transDateStr = LocalDateUtil.formatDate(transDate);

        // This folder is built from the bank version, the account and the formatted date. The
        // downloaded archive, the unzip cache and the final PDFs all go here.
        String bakFilePath = FileStorageUtil.getFileBakPathByAccNoAndDate(bankVersionId, accNo, transDateStr);//FTP获取压缩包存放路径

        // A name such as ../r.zip would resolve outside the backup folder. Such a name is logged
        // and ends the call with an empty list before any config lookup or download takes place.
        if (!isInsideFolder(bakFilePath, zipName)) {
            logger.error("回单压缩包文件名不合法，文件名：" + zipName);
            return result;
        }

        BankFtpProperties bankFtpProperties = EBConfigBuilder.getInstance().buildConfig(BankFtpProperties.class,
                request.getBankLoginId());//SFTP设置

        boolean isSuccess = download(request, zipName, bakFilePath, bankFtpProperties);//回单下载

        if (isSuccess) {
            File zipFile = FileCommonUtils.getFileByPath(bakFilePath + File.separator + zipName);//FTP下载存放路径
            // Unzipping goes into a cache folder below the backup folder, which is deleted with
            // whatever is left in it; only ".pdf" names are moved into the backup folder.
            String unzipPath = bakFilePath + File.separator + "unzip";
            // Unpacking runs only if the archive actually exists at the target path after the
            // download. If unzipping fails, the downloaded archive is left in the folder and
            // result stays empty.
            if (zipFile.exists() && GZFileUtils.unZipFiles(zipFile.getPath(), unzipPath)) {//解压缩包
                File receiptFiles = FileCommonUtils.getFileByPath(unzipPath);//压缩包解压路径
                for (File receiptFile : receiptFiles.listFiles()) {//循环所有文件
                    String fileName = receiptFile.getName();//文件名
                    // Only names ending in .pdf, compared in lower case, are moved. A failed move
                    // skips that file without stopping the loop.
                    if (fileName.toLowerCase(Locale.ENGLISH).endsWith(PDF) &&
                            FileCommonUtils.moveFile(receiptFile, bakFilePath, fileName)) {
                        //这里不做PDF文件防重复下载判断
                        DownloadListDetail downloadListDetail = new DownloadListDetail();
                        downloadListDetail.setFileName(fileName);
                        // FileLink keeps the archive name, which ties each PDF back to the archive
                        // it came from.
                        downloadListDetail.setFileLink(zipName);
                        result.add(downloadListDetail);
                    }
                }
                //处理完回单后，删除本地缓存文件
                FileCommonUtils.deleteFile(receiptFiles);
                FileCommonUtils.deleteFile(zipFile);//删除本地压缩包
            }
        }
        return result;
    }

    /**
     * 下载回单压缩包，返回是否下载成功
     *
     * @param request
     * @param zipName
     * @param destFolder
     * @param bankFtpProperties
     * @return
     */
    public boolean download(BankReceiptHandleRequest request, String zipName, String destFolder, BankFtpProperties bankFtpProperties) {
        String ftpPath = bankFtpProperties.getFtpPath();
        // An empty configured path falls back to the root, "/".
        ftpPath = EBGStringUtils.isEmpty(ftpPath) ? "/" : ftpPath;
        boolean result = false;
        // Only the values sftp and bank_login select a transport; any other value returns false
        // without downloading. The front proxy branch uses neither destFolder nor ftpPath.
        if (bankFtpProperties.getReceiptAchieveWay().equals("sftp")) {//sftp下载方式
            result = ftpDownload(destFolder, zipName, ftpPath);//ftp形式
        } else if (bankFtpProperties.getReceiptAchieveWay().equals("bank_login")) {//银企前置机下载
            result = frontProxyDownload(zipName, request.getAccNo(), request.getTransDate());//银企前置机形式
        }
        return result;
    }


    /**
     * 下载ftp文件
     *
     * @param destFolder  下载目录
     * @param orgFileName 分行生成的回单文件文件名
     * @param ftpPath     ftp文件存放的根路径
     * @return
     */
    private boolean ftpDownload(String destFolder, String orgFileName, String ftpPath) {
        boolean result;
        // The channel is declared outside the try block so that finally can pass it to close,
        // whether or not getSftp succeeded.
        ChannelSftp sftp = null;
        try {
            sftp = SFTPUtils.getInstance().getSftp();

            result = SFTPUtils.getInstance().downloadSingleFile(ftpPath, orgFileName, destFolder, sftp);
        } catch (Exception e) {
            result = false;
            logger.error("文件下载失败，文件名：" + orgFileName, e);
        } finally {
            SFTPUtils.getInstance().close(sftp);
        }
        return result;
    }


    /**
     * 银企直连代理下载
     *
     * @param orgFileName 分行生成的回单名称
     * @return
     */
    private boolean frontProxyDownload(String orgFileName, String accNo, LocalDate transDate) {
        // A new util is built on each call, bound to the task's account and date.
        BankReceiptApiUtil bankReceiptApiUtil = new BankReceiptApiUtil(accNo, transDate);
        return bankReceiptApiUtil.downloadReceiptFile(orgFileName);
    }

    /**
     * Resolves fileName against the absolute, normalized folder and accepts it only if the result
     * lies strictly below that folder. With folder /bak/a, the name r.zip gives /bak/a/r.zip and
     * is accepted, while ../r.zip normalizes to /bak/r.zip and is refused. An absolute /tmp/r.zip
     * replaces the base on resolve and is refused, and "." equals the base and is refused. Empty
     * names and strings that Paths cannot parse return false, and a null folder counts as the
     * current directory.
     */
    private static boolean isInsideFolder(String folder, String fileName) {
        if (EBGStringUtils.isEmpty(fileName)) {
            return false;
        }
        try {
            Path base = Paths.get(folder == null ? "" : folder).toAbsolutePath().normalize();
            Path target = base.resolve(fileName).normalize();
            return !target.equals(base) && target.startsWith(base);
        } catch (InvalidPathException e) {
            return false;
        }
    }


    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "SZSRCB_CMP_BankReceiptDownload";
    }

    @Override
    public String getBizDesc() {
        return null;
    }
}
