/*
 * Models a reply whose info is one plain string beside a status code; nothing here parses or
 * formats it.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;

/**
 * Sign-in rule text (signrule).
 */
public class SignRuleRean implements Serializable {

    private int status;
    private String info;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
