// Stand-in for the EBG receipt host: its store of each task's download list, in memory.
package kd.ebg.receipt.common.framework.services.receipt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

public class DownloadListDetailService {
    private final Map<Long, List<DownloadListDetail>> details = new ConcurrentHashMap<>();

    public void save(long refId, List<DownloadListDetail> list) {
        details.put(refId, list);
    }

    public List<DownloadListDetail> selectByRefId(long refId) {
        return details.getOrDefault(refId, new ArrayList<>());
    }
}
