/*
 * Download listener type with no methods; convertors accept it as a parameter.
 */
package com.qumeng.overseas.advlib.core;

public interface IAppDownloadListener {
}
