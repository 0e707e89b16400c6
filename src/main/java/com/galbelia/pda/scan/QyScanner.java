/*
 * Implements Scanner by passing every call through to DecodeEngine's static methods. It converts
 * the engine's code-type items into SymbologySetting objects, forwards on/off switches for a code
 * type, and decodes a raw frame into the text of its first result. destroy does nothing, so no
 * decoder state is released through this class.
 */
package com.galbelia.pda.scan;

import android.content.Context;

import com.quatevia.barcode.DecodeEngine;
import com.quatevia.barcode.SymbologyData;
import com.quatevia.barcode.SymbologySettingItem;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QyScanner extends Scanner {

    Context context;

    private static Logger logger = LoggerFactory.getLogger(QyScanner.class);

    public QyScanner(Context context){
        this.context = context;
    }

    private int mScanMode = 1;

    @Override
    public void destroy() {}

    @Override
    public List<SymbologySetting> GetCodeTypeList() {
        List<SymbologySetting> symbologySettingList = new ArrayList<>();
        // Each engine item is copied field by field (name, item type, value), so callers get the
        // module's own SymbologySetting type rather than the engine's.
        SymbologySettingItem[] items = DecodeEngine.GetCodeTypeList();
        for (int i = 0; i < items.length; i++)
            symbologySettingList.add(new SymbologySetting(items[i].getName(), items[i].getItemType(), items[i].getValue()));
        return symbologySettingList;
    }

    @Override
    public boolean setCodeTypeOnAndOff(String type, int value) {
        return DecodeEngine.setCodeTypeOnAndOff(type, value);
    }

    @Override
    public String decode(byte[] data, int imgWidth, int imgHeight) {
        // Returns only the first result's bytes, read as UTF-8. If the engine finds nothing, this
        // returns an empty string. If the encoding call throws, str stays null and null is
        // returned.
        List<SymbologyData> symbologyDataList = DecodeEngine.startDecode(data, imgWidth, imgHeight);
        if (symbologyDataList != null && symbologyDataList.size() > 0){
            SymbologyData symbologyData = symbologyDataList.get(0);
            byte[] bytes = symbologyData.getBytes();
            String str = null;
            try {
                str = new String(bytes, 0, bytes.length, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            logger.info("decode symbologyData: " + str);
            return str;
        }else{
            logger.info("decode: symbologyData is null");
        }
        return "";
    }
}
