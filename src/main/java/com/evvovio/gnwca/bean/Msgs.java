package com.evvovio.gnwca.bean;

import java.util.List;

/**
 * The answer of /api/push.php?action=getpush, newest message first.
 */
public class Msgs {
    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }
}
