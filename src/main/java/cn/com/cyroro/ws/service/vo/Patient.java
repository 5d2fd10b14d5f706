package cn.com.cyroro.ws.service.vo;

/**
 * A patient the follow service lists: the same record the falth service keeps.
 */
public class Patient extends cn.com.cyroro.ws.service.vo.falth.user.Patient {
}
