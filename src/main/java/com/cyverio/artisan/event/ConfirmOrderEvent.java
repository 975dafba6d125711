/*
 * Holds one Address fixed at construction; receivers must handle null, which means no address is
 * left.
 */
package com.cyverio.artisan.event;

import com.cyverio.artisan.model.address.Address;

/**
 * 确认订单页选中的收货地址（可为 null：地址列表已空）
 */
public class ConfirmOrderEvent {

    private Address address;

    public ConfirmOrderEvent(Address address) {
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }
}
