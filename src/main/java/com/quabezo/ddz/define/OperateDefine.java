package com.quabezo.ddz.define;

/**
 * Operation codes the game passes to PlatformWrapper.doOperate.
 */
public class OperateDefine {
    public static final int SOO_SET_EXCH_RATION = 1;
    public static final int SOO_CREATE_ROLE = 2;
    public static final int SOO_ENTER_GAME = 3;
    public static final int SOO_COMPANY_LV = 4;
    public static final int KICK_OFF_LINE = 5;
}
