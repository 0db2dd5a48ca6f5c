package com.qumeng.overseas.advlib.trdparty.unionset.network;

/**
 * The host's dispatcher of load results; adapters only hand it on to their loaders.
 */
public class AdObserverManager {
}
