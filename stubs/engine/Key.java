// Stand-in for engine.Key of the tun2socks gomobile binding (a native AAR that is not served): the engine's settings.
package engine;

public final class Key {
    private long mark;
    private long mtu;
    private String device = "";
    private String iface = "";
    private String logLevel = "";
    private String proxy = "";
    private String restAPI = "";
    private String tcpSendBufferSize = "";
    private String tcpReceiveBufferSize = "";
    private boolean tcpModerateReceiveBuffer;

    /**
     * These setters only store values in Java fields; the gomobile class hands them to the Go
     * engine.
     */
    public void setMark(long value) { mark = value; }
    public void setMTU(long value) { mtu = value; }
    public void setDevice(String value) { device = value; }
    public void setInterface(String value) { iface = value; }
    public void setLogLevel(String value) { logLevel = value; }
    public void setProxy(String value) { proxy = value; }
    public void setRestAPI(String value) { restAPI = value; }
    public void setTCPSendBufferSize(String value) { tcpSendBufferSize = value; }
    public void setTCPReceiveBufferSize(String value) { tcpReceiveBufferSize = value; }
    public void setTCPModerateReceiveBuffer(boolean value) { tcpModerateReceiveBuffer = value; }
}
