/*
 * Serializable, so a message can ride in an Intent extra between components.
 */
package cn.jpush.android.data;

import java.io.Serializable;

public class PushMessage implements Serializable {
  public String messageId;
  public int messageType;
}
