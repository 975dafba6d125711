/*
 * Checked exception whose message is the msg read from the ErrorW it is given.
 */
package com.cyverio.artisan.exception;

import com.cyverio.artisan.base.ErrorW;

/**
 * 接口返回错误或数据不完整时抛出，消息为服务器给出的错误信息
 */
public class NetRequestException extends Exception {

    public NetRequestException(ErrorW error) {
        super(error.getMsg());
    }
}
