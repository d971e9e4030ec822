// Stand-in for the Let library's RuntimePermissionListener (Let is not served by any registry here): told when a rationale should be shown and when permissions were denied.
package com.obbezo.let;

import java.util.List;

public interface RuntimePermissionListener {
    void onShowPermissionRationale(List<String> permissions, RuntimePermissionRequest request);

    void onPermissionDenied(List<String> permissions);
}
