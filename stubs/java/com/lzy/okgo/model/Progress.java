// Stand-in for the OkGo 3.x HTTP library (com.lzy.okgo, not served): the progress type. The app names it only
// as the progress type argument of its upload AsyncTasks and never creates one.
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress implements Serializable {
}
