package net.zalvelia.ikev2.presentation.ui.servers.tab;

import android.content.ContextWrapper;

import g2.a_2;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import v9.k_2;

import x9.b_2;

/**
 * Abstract base typed by its binding VB, which must extend a_2; subclasses inherit BaseFragment
 * behaviour and the b_2 contract.
 */
public abstract class Hilt_TabFragment<VB extends a_2> extends BaseFragment<VB> implements b_2 {

    // Obfuscated string data.
    private static final short[] encodedData = {1947,1946,1973,1920,1920,1941,1943,1948,2004,1943,1941,1944,1944,1937,1936,2004,1945,1921,1944,1920,1949,1924,1944,1937,2004,1920,1949,1945,1937,1927,2004,1923,1949,1920,1948,2004,1936,1949,1938,1938,1937,1926,1937,1946,1920,2004,1975,1947,1946,1920,1937,1932,1920,2005,2004,1980,1949,1944,1920,2004,1970,1926,1941,1939,1945,1937,1946,1920,1927,2004,1927,1948,1947,1921,1944,1936,2004,1946,1947,1920,2004,1942,1937,2004,1926,1937,1920,1941,1949,1946,1937,1936,2010,};

    private ContextWrapper componentContext;

    private volatile k_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean disableGetContextFix;

    private boolean injected = false;

    /**
     * Calls createComponentManager on every call and never reads the componentManager field.
     */
    public b_2 componentManager() {
        return createComponentManager(this);
    }

    /**
     * With no no-arg constructor, subclasses must pass a layout id, which goes to BaseFragment
     * unchanged.
     */
    public Hilt_TabFragment(int layoutId) {
        super(layoutId);
    }

}
