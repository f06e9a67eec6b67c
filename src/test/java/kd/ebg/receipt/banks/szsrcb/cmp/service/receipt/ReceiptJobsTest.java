/*
 * Runs the plug-in's bank-facing steps end to end against a SzsrcbBankServer that serves one temp
 * folder over TCP and SFTP. The folder is filled and the server started once for the class. Each
 * test then gets a fresh storage folder, a fresh registration and sftp as the receipt way. Apply
 * goes through BatchReceiptDownloadApplyImpl, while fetch-list and download go through
 * ReceiptHost.handle and run, with tasks saved through the Spring services. System properties
 * carry the shared settings, so they are set before the server starts and before each test's steps
 * run.
 */
package kd.ebg.receipt.banks.szsrcb.cmp.service.receipt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bank.SzsrcbBankServer;
import host.ReceiptHost;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kd.ebg.receipt.banks.szsrcb.cmp.SzsrcbMetaDataImpl;
import kd.ebg.receipt.banks.szsrcb.cmp.service.receipt.api.BatchReceiptDownloadApplyImpl;
import kd.ebg.receipt.banks.szsrcb.cmp.service.receipt.fetch.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.framework.services.receipt.DownloadTaskService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.model.receipt.DownloadListTask;
import kd.ebg.receipt.common.utils.SpringContextUtil;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The jobs that talk to the bank, run as the host runs them, against the bank's stand-in on a temp folder.
class ReceiptJobsTest {
    static final String ACC = "6222021234567890";
    static final LocalDate DAY = LocalDate.of(2024, 11, 5);
    /**
     * This is the name the bank reports for ACC on DAY: account, underscore, yyyyMMdd date, then
     * .zip. SzsrcbBankServer puts it in file_name only when its folder holds a file of that name.
     */
    static final String ZIP = ACC + "_20241105.zip";
    /**
     * These are the zip's entry names, already in sorted order, so they compare directly with the
     * sorted output of names().
     */
    static final List<String> PDFS = List.of(ACC + "_20241105_R0001.pdf", ACC + "_20241105_R0002.pdf");
    /**
     * Static, so one folder serves the whole class and outlives each test, like the server started
     * over it.
     */
    @TempDir
    static Path bankDir;
    static SzsrcbBankServer bank;
    /**
     * A new folder for each test, so the check that nothing was written under storage sees only
     * that test's files.
     */
    @TempDir
    Path storage;
    SzsrcbMetaDataImpl bankVersion;

    @BeforeAll
    static void startBank() throws IOException {
        // SzsrcbBankServer.start and the request code read these through Integer.getInteger, so
        // they must be set before start. The bank_login way copies from the front dir.
        System.setProperty("ebg.bank.port", "19801");
        System.setProperty("ebg.sftp.port", "19822");
        System.setProperty("ebg.front.dir", bankDir.toString());
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(bankDir.resolve(ZIP)))) {
            for (String pdf : PDFS) {
                zip.putNextEntry(new ZipEntry(pdf));
                zip.write("%PDF-1.4".getBytes());
            }
        }
        // The copy named x.zip lets the "../x.zip" test ask for a name that could find a file, so
        // its empty result comes from the refusal and not from a missing file.
        Files.copy(bankDir.resolve(ZIP), bankDir.resolve("x.zip"));
        bank = new SzsrcbBankServer(bankDir);
        bank.start();
    }

    @AfterAll
    static void stopBank() throws IOException {
        bank.stop();
    }

    @BeforeEach
    void register() {
        // The receipt way is reset to sftp before each registration, because
        // downloadThroughTheFrontMachine switches it to bank_login.
        System.setProperty("ebg.storage.dir", storage.toString());
        System.setProperty(ReceiptHost.BANK_LOGIN_ID + ".receiptAchieveWay", "sftp");
        bankVersion = ReceiptHost.register();
    }

    /**
     * Sends the apply request over TCP and returns its data as a String: the bank's file_name,
     * which is empty when the bank holds no zip for that day.
     */
    static String apply(String accNo, LocalDate day) {
        BankReceiptRequest request = BankReceiptRequest.builder().accNo(accNo).transDate(day).build();
        return (String) new BatchReceiptDownloadApplyImpl().doBiz(request).getData();
    }

    DownloadListTask task(LocalDate day, TaskStatus status) {
        // Saving through DownloadTaskService gives the task the id under which its download list
        // is stored.
        DownloadListTask task = new DownloadListTask(ACC, day, bankVersion.getBankVersionID(), ReceiptHost.BANK_LOGIN_ID);
        task.setStatus(status.getId());
        SpringContextUtil.getBean(DownloadTaskService.class).save(task);
        return task;
    }

    static List<String> names(List<DownloadListDetail> details) {
        return details.stream().map(DownloadListDetail::getFileName).sorted().toList();
    }

    // A DOWNLOADING task whose download list holds the one zip name given.
    List<DownloadListDetail> download(String zipName) throws ReflectiveOperationException {
        DownloadListTask task = task(DAY, TaskStatus.DOWNLOADING);
        DownloadListDetail zip = new DownloadListDetail();
        zip.setFileName(zipName);
        // The list is stored under the task's id before the step runs, as ReceiptHost.run does
        // with the fetched list.
        SpringContextUtil.getBean(DownloadListDetailService.class).save(task.getId(), List.of(zip));
        return ReceiptHost.handle(bankVersion, task);
    }

    // The zip's PDFs are recorded with the zip as link and stay in the bak folder; the zip is gone.
    void assertRecorded(List<DownloadListDetail> pdfs) {
        // The test expects the bak folder at storage, then SZSRCB_CMP, then the account, then the
        // yyyyMMdd date.
        Path bak = storage.resolve("SZSRCB_CMP").resolve(ACC).resolve("20241105");
        assertEquals(PDFS, names(pdfs));
        for (DownloadListDetail pdf : pdfs) {
            assertEquals(ZIP, pdf.getFileLink());
            assertTrue(Files.isRegularFile(bak.resolve(pdf.getFileName())));
        }
        assertFalse(Files.exists(bak.resolve(ZIP)));
    }

    @Test
    void applyGivesTheBanksZipNameOrNone() {
        assertEquals(ZIP, apply(ACC, DAY));
        // The next day, 20241106, has no zip in the bank folder, so file_name comes back empty and
        // so does the result.
        assertEquals("", apply(ACC, DAY.plusDays(1)));
    }

    @Test
    void applyFailureThrowsTheBanksCodeAndMessage() {
        // An empty account makes the bank answer succ_flag 1 and ret_code E001.
        // Common.parseBankResponse joins these as 1_E001, and the thrown message ends with that
        // code, a comma and ret_info.
        RuntimeException e = assertThrows(RuntimeException.class, () -> apply("", DAY));
        assertTrue(e.getMessage().endsWith("1_E001,账号不能为空"), e.getMessage());
    }

    @Test
    void fetchListGivesTheBanksZipOrThePlaceholder() throws ReflectiveOperationException {
        // A PROCESSING task takes the fetch-list step. It gives the bank's zip name when one
        // exists, else the EBG_FIRST_ZIP.zip placeholder. The fetch step does not match a
        // DOWNLOADING task.
        assertEquals(List.of(ZIP), names(ReceiptHost.handle(bankVersion, task(DAY, TaskStatus.PROCESSING))));
        assertEquals(List.of("EBG_FIRST_ZIP.zip"),
                names(ReceiptHost.handle(bankVersion, task(DAY.plusDays(1), TaskStatus.PROCESSING))));
        assertFalse(new BankReceiptFetchListImpl().match(new BankReceiptHandleRequest(task(DAY, TaskStatus.DOWNLOADING))));
    }

    @Test
    void downloadBySftp() throws ReflectiveOperationException {
        assertRecorded(ReceiptHost.run(bankVersion, task(DAY, TaskStatus.PROCESSING)));
    }

    @Test
    void downloadThroughTheFrontMachine() throws ReflectiveOperationException {
        // With bank_login, the test expects the zip to be copied from ebg.front.dir, here bankDir,
        // instead of fetched over SFTP.
        System.setProperty(ReceiptHost.BANK_LOGIN_ID + ".receiptAchieveWay", "bank_login");
        assertRecorded(ReceiptHost.run(bankVersion, task(DAY, TaskStatus.PROCESSING)));
    }

    @Test
    void downloadFromThePlaceholderAsksTheBank() throws ReflectiveOperationException {
        // The PDFs recorded are those of ZIP, so the download step must get the real name from the
        // bank before it fetches.
        assertRecorded(download("EBG_FIRST_ZIP.zip"));
    }

    @Test
    void downloadRefusesANameOutsideTheBakFolder() throws ReflectiveOperationException, IOException {
        // A name that climbs out of the bak folder gives no details, and the walk shows that no
        // file was written anywhere under storage.
        assertEquals(List.of(), download("../x.zip"));
        try (Stream<Path> written = Files.walk(storage)) {
            assertFalse(written.anyMatch(Files::isRegularFile));
        }
    }
}
