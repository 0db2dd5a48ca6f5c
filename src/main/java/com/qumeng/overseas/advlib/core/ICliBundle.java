package com.qumeng.overseas.advlib.core;

import android.os.Bundle;

/**
 * The ad's data that the host hands on to its client.
 */
public class ICliBundle {
    public Bundle tbundle = new Bundle();
}
