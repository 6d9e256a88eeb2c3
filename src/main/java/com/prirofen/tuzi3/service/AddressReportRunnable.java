/*
 * Reports an address to the remote API on whatever thread runs it. The report joins the owner's
 * service config IP address and the stored address string as "ip:address".
 */
package com.prirofen.tuzi3.service;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;

class AddressReportRunnable implements Runnable {
    private final String address;
    final ServerPortListener owner;

    AddressReportRunnable(ServerPortListener owner, String address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public void run() {
        // A DataException from recordIp is only printed, so a failed report is dropped without a
        // retry.
        try {
            (new TuziApiClient()).recordIp(this.owner.service.serviceConfig.getIpAddress() + ":" + this.address);
        } catch (DataException e) {
            e.printStackTrace();
        }

    }
}
