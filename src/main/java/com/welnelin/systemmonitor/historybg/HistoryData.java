/*
 * Serializable holder that bundles the four history lists so they are written as one object. The
 * constructor stores the given lists themselves, not copies.
 */
package com.welnelin.systemmonitor.historybg;

import java.io.Serializable;
import java.util.List;

public class HistoryData implements Serializable {

    public List<HistoryEntry> cpuList;
    public List<MemSample> memList;
    public List<DiskSample> diskList;
    public List<NetSample> netList;

    public HistoryData(List cpuList, List memList, List diskList, List netList) {
        this.cpuList = cpuList;
        this.memList = memList;
        this.diskList = diskList;
        this.netList = netList;
    }

}
