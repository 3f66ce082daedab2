/*
 * Two-outcome callback: one method receives a GetVersionBean, the other nothing.
 */
package com.dralenex.wanneng.callback;

import com.dralenex.wanneng.bean.GetVersionBean;

public interface VersionUpdateListern {

    void VersionUpdate(GetVersionBean versionBean);

    void NoVersionUpdate();
}
