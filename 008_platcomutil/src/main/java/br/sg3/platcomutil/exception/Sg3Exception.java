package br.sg3.platcomutil.exception;

@SuppressWarnings("unused")
public class Sg3Exception extends RuntimeException
{
 
	private static final long serialVersionUID = 1L;
 
	private String mensagem;
	
	private Sg3ExceptionType type;


	public Sg3Exception(String mensagem, Sg3ExceptionType type)
	{
		super(mensagem);
		this.mensagem = mensagem;
		this.type = type;
	}

	public String getMensagem()
	{
		return mensagem;
	}
	
	public Sg3ExceptionType getType() 
	{
		return type;
	}
	
	public static Sg3Exception getException(Throwable throwable)
	{
		Sg3Exception exception = null;
		
		Throwable cause = throwable;
		while(cause != null)
		{
			if(cause instanceof Sg3Exception)
			{
				exception = (Sg3Exception)cause;
				break;				
			}
			cause = cause.getCause();
		}
		
		if(exception == null)
		{
			throwable.printStackTrace();
			exception = new Sg3Exception("Erro desconhecido!", Sg3ExceptionType.ERRO);
		}
		return exception;
		
	}
}
