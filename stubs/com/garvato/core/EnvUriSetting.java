// Stand-in for the host app's environment setting, which the host hands to the plug-in.
package com.garvato.core;

public enum EnvUriSetting {
    Dev, Product, Test
}
