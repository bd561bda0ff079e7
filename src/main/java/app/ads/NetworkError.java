/*
 * Network failure kinds, each carrying the string returned by getValue. The dispatcher entry's
 * string begins with network_failure rather than matching its constant name.
 */
package app.ads;

public enum NetworkError implements HasValue {
    REQUEST_JSON_SERIALIZATION_ERROR("request_json_serialization_error"),
    RESPONSE_JSON_SERIALIZATION_ERROR("response_json_serialization_error"),
    RESPONSE_DATA_WRITE_ERROR("response_data_write_error"),
    DISPATCHER_EXCEPTION("network_failure_dispatcher_exception");
    
    public final String value;

    private NetworkError(String str) {
        this.value = str;
    }

    @Override
    public final String getValue() {
        return this.value;
    }
}
