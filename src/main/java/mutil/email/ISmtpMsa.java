/*
 * Declares how an email is posted from one address to another with a subject and body, with or
 * without in-memory attachments; any failure is thrown as MessagingException.
 */
package mutil.email;

import java.util.List;

import javax.mail.MessagingException;
import javax.mail.util.ByteArrayDataSource;

public interface ISmtpMsa {

	public void post(String toEmailAddress,
            String fromEmailAddress,
             String subject,
             String body,
             List<ByteArrayDataSource> attachments) throws MessagingException;
	
	public void post(String toEmailAddress,
            String fromEmailAddress,
             String subject,
             String body) throws MessagingException;
	
}
