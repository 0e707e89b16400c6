/*
 * Abstract contract for a barcode scanner: list the available code types, switch one type on or
 * off, decode one raw frame to text, and release the scanner. QyScanner implements it on top of
 * DecodeEngine.
 */
package com.galbelia.pda.scan;

import java.util.List;

public abstract class Scanner{
    /**
     * 获取设备上所有条码类型
     * @return a collection of code types
     */
    public abstract List<SymbologySetting> GetCodeTypeList();

    /**
     * 设置条码类型的开关
     * @param type 条码类型
     * @param onAndOff 开关值
     */
    public abstract boolean setCodeTypeOnAndOff(String type, int onAndOff);

    /**
     * 输入一个条形码符号解码
     * @param frameData 图片数据
     * @param screenWidth 数据宽度
     * @param screenHeight 数据高度
     * @return 解码结果
     */
    public abstract String decode(byte[] frameData, int screenWidth, int screenHeight);

    /**
     * 销毁扫描器
     */
    public abstract void destroy();
}
