package kd.ebg.receipt.banks.szsrcb.cmp.service.receipt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bank.SzsrcbBankServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

import kd.ebg.receipt.banks.szsrcb.cmp.SzsrcbMetaDataImpl;
import kd.ebg.receipt.banks.szsrcb.cmp.service.receipt.api.BatchReceiptDownloadApplyImpl;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The jobs that talk to the bank, against its stand-in on a temp folder.
class ReceiptJobsTest {
    static final String ACC = "6222021234567890";
    static final LocalDate DAY = LocalDate.of(2024, 11, 5);
    @TempDir
    static Path bankDir;
    static SzsrcbBankServer bank;

    @BeforeAll
    static void startBank() throws IOException {
        System.setProperty("ebg.bank.port", "19801");
        System.setProperty("ebg.sftp.port", "19822");
        Files.createFile(bankDir.resolve(ACC + "_20241105.zip"));
        bank = new SzsrcbBankServer(bankDir);
        bank.start();
    }

    @AfterAll
    static void stopBank() throws IOException {
        bank.stop();
    }

    @BeforeEach
    void register() {
        SzsrcbMetaDataImpl meta = new SzsrcbMetaDataImpl();
        meta.baseConfigInit();
        meta.metaDataInit();
        RequestContextUtils.setBankVersion(meta);
    }

    static String apply(String accNo, LocalDate day) {
        BankReceiptRequest request = BankReceiptRequest.builder().accNo(accNo).transDate(day).build();
        return (String) new BatchReceiptDownloadApplyImpl().doBiz(request).getData();
    }

    @Test
    void applyGivesTheBanksZipNameOrNone() {
        assertEquals(ACC + "_20241105.zip", apply(ACC, DAY));
        assertEquals("", apply(ACC, DAY.plusDays(1)));
    }

    @Test
    void applyFailureThrowsTheBanksCodeAndMessage() {
        RuntimeException e = assertThrows(RuntimeException.class, () -> apply("", DAY));
        assertTrue(e.getMessage().endsWith("1_E001,账号不能为空"), e.getMessage());
    }
}
