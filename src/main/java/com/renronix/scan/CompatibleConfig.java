package com.renronix.scan;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Device quirks of the scan screen: models whose torch cannot be driven through the camera,
 * as "manufacturer/model" in lower case (none known yet).
 */
public class CompatibleConfig {

    private final Set<String> noTorchModels = Collections.unmodifiableSet(new HashSet<String>());

    public boolean checkSupportTorch(String manufacturer, String model) {
        String key = (manufacturer + "/" + model).toLowerCase(Locale.ROOT);
        return !noTorchModels.contains(key);
    }
}
