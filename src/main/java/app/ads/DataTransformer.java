/*
 * Listener contract that can rewrite tracking events, event data and secondary data at separate
 * stages, each method taking one value and returning one of the same type.
 */
package app.ads;

public interface DataTransformer extends EventListener {
    TrackingEvent transformFinal(TrackingEvent trackingEvent);

    EventData transformEvent(EventData eventData);

    TrackingEvent transformPrimary(TrackingEvent trackingEvent);

    SecondaryData transformSecondary(SecondaryData secondaryData);

    TrackingEvent transformTiming(TrackingEvent trackingEvent);
}
