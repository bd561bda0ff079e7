package net.zalvelia.ikev2.presentation.ui;

import di.InstanceFactory;
import events.EventSink;

public final class ShareViewModel_HiltModules_KeyModule_ProvideFactory implements InstanceFactory {

  // Forwards the value to the event sink while the guard reports a non-positive state.
  public static void accept(Object value) {
    // A state of exactly zero still forwards; only positive states drop the value.
    if (SendGuard.state() <= 0) {
      EventSink.send(value);
    }
  }
}
