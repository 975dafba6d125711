/*
 * Mutable holder of a count, flags and type values tied to one event; only event is fixed at
 * construction, and every other field changes through its setter.
 */
package com.cyverio.artisan.model;

public class RememberIndex {

    /**
     * 首页 记录下标
     **/
    private int count;

    private long userID;

    /**
     * Fields without initializers take Java defaults: 0 for numbers, false for the booleans, null
     * for position.
     */
    private boolean doubleOnClick;

    /**
     * 点击监听操作，1.进入详情，点击返回监听；2.故事退出，点击返回监听
     **/
    private boolean onClickState;

    private boolean operaState;

    /**
     * final and set only by the constructor, so it has a getter, no setter, and never changes
     * after creation.
     */
    private final int event;

    private int pagetype;

    private int switchType;

    /**
     * Unlike the number fields, position starts null, so callers must check it before calling
     * methods on it.
     */
    private String position;

    public int getCount() {
        return count;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isDoubleOnClick() {
        return doubleOnClick;
    }

    public void setDoubleOnClick(boolean doubleOnClick) {
        this.doubleOnClick = doubleOnClick;
    }

    public boolean isOnClickState() {
        return onClickState;
    }

    public void setOnClickState(boolean onClickState) {
        this.onClickState = onClickState;
    }

    public boolean isOperaState() {
        return operaState;
    }

    public void setOperaState(boolean operaState) {
        this.operaState = operaState;
    }

    public int getEvent() {
        return event;
    }

    public int getPagetype() {
        return pagetype;
    }

    public void setPagetype(int pagetype) {
        this.pagetype = pagetype;
    }

    public int getSwitchType() {
        return switchType;
    }

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * The only constructor, so every instance needs an event value.
     */
    public RememberIndex(int event) {
        this.event= event;
    }
}
