// Stand-in for the JPush client SDK (cn.jpush.android.api, not served): the answer to setAlias.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    /**
     * @param responseCode 0 for success
     */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
