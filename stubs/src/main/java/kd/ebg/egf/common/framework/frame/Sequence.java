// Stand-in for the EBG receipt host: request numbers, 18 digits, unique in the process.
package kd.ebg.egf.common.framework.frame;

import java.util.concurrent.atomic.AtomicLong;

public class Sequence {
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis() * 100000);

    public static String gen18Sequence() {
        return String.valueOf(SEQ.incrementAndGet());
    }
}
