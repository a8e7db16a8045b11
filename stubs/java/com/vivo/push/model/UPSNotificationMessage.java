// Stand-in for the vivo push SDK (com.vivo.push.model), not served by the registry.
package com.vivo.push.model;

public class UPSNotificationMessage {
}
