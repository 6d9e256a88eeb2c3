/*
 * Sends the address from the service's wifi helper joined with the port as "ip:port" to the API's
 * recordIp. A DataException is only printed and the report is lost.
 */
package com.prirofen.tuzi3.service;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;

class PortReportRunnable implements Runnable {
    private final String port;
    final PortListener owner;

    PortReportRunnable(PortListener owner, String port) {
        this.owner = owner;
        this.port = port;
    }

    @Override
    public void run() {
        try {
            (new TuziApiClient()).recordIp(this.owner.service.wifiStatusHelper.getIpAddress() + ":" + this.port);
        } catch (DataException e) {
            e.printStackTrace();
        }

    }
}
