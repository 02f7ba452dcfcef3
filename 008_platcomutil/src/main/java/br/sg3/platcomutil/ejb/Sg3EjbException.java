package br.sg3.platcomutil.ejb;

@SuppressWarnings("unused")
public class Sg3EjbException extends RuntimeException
{
 
	private static final long serialVersionUID = 1L;
 
	private int id;

	private String mensagem;
	
	private Sg3EjbExceptionType type;


	public Sg3EjbException(int id, String mensagem, Sg3EjbExceptionType type)
	{
		super(mensagem);
		this.id = id;
		this.mensagem = mensagem;
		this.type = type;
	}

	public int getId()
	{
		return id;
	}

	public String getMensagem()
	{
		return mensagem;
	}
	
	public Sg3EjbExceptionType getType() 
	{
		return type;
	}
	
	public static Sg3EjbException getException(Throwable throwable)
	{
		Sg3EjbException exception = null;
		
		Throwable cause = throwable;
		while(cause != null)
		{
			if(cause instanceof Sg3EjbException)
			{
				exception = (Sg3EjbException)cause;
				break;				
			}
			cause = cause.getCause();
		}
		
		if(exception == null)
		{
			throwable.printStackTrace();
			exception = new Sg3EjbException(0, "Erro desconhecido!", Sg3EjbExceptionType.ERRO);
		}
		return exception;
		
	}
}
