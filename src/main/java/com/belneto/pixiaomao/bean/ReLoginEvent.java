/*
 * A fieldless type that carries no data; its only information is its class.
 */
package com.belneto.pixiaomao.bean;

public class ReLoginEvent {
}
