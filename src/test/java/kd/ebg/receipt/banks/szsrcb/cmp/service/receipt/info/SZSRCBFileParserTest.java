/*
 * Checks that the parser splits 6222021234567890_20241105_R0001.pdf into account, date and receipt
 * number at its underscores.
 */
package kd.ebg.receipt.banks.szsrcb.cmp.service.receipt.info;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class SZSRCBFileParserTest {
    @Test
    void readsAccountDateAndReceiptNumber() {
        SZSRCBFileParser parser = new SZSRCBFileParser();
        parser.parse("6222021234567890_20241105_R0001.pdf");
        assertEquals("6222021234567890", parser.getAccNo());
        assertEquals(LocalDate.of(2024, 11, 5), parser.getDate());
        assertEquals("R0001", parser.getReceiptNo());
    }
}
