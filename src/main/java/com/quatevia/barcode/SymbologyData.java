package com.quatevia.barcode;

import java.io.Serializable;

/**
 * Holds one result as plain fields; getters return whatever the setters last stored, and fields
 * never set stay null.
 */
public class SymbologyData implements Serializable {
    private int mCode = 0;
    private int mBound[];
    private byte[] mBytes;
    private String mName;
    private int mByteCount;
    private String mData;

    public int[] getmBound() {
        return mBound;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later changes through either reference are
     * seen by both.
     */
    public void setmBound(int[] mBound) {
        this.mBound = mBound;
    }

    /**
     * Stored by reference like mBound, so callers share this array.
     */
    public void setmBytes(byte[] mBytes) {
        this.mBytes = mBytes;
    }

    public int getCode() {
        return mCode;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getName() {
        return mName;
    }

    public String getData() {
        return mData;
    }

    public void setmData(String mData) {
        this.mData = mData;
    }

    public byte[] getBytes() {
        return mBytes;
    }

    public int getByteCount() {
        return mByteCount;
    }
}
