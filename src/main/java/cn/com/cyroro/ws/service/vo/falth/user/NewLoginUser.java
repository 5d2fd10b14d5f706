package cn.com.cyroro.ws.service.vo.falth.user;

import java.io.Serializable;

/**
 * The account FalthService.registerLoginUser takes; it is not implemented, so nothing reads it.
 */
public class NewLoginUser implements Serializable {
}
