/*
 * Runs a Callable off the JavaFX thread as a restartable Service and sends each of the six worker
 * state events to lists of handlers. The constructor wraps the callable in a new Task per run,
 * gives the service the executor from SlayerExecutor.get(), and installs one GroupEvent per state
 * as that state's only service handler. Callers register handlers through the addOn methods and
 * start a run with fire. Unless silent, the Slayer is told a process started when a run is
 * scheduled and ended when it is cancelled, fails or succeeds.
 */
package br.sg3.gui.form.base;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javafx.concurrent.Service;
import javafx.concurrent.Task;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.EventHandler;

public class SlayerService<T>
{
    private Service<T> service;

    private GroupEvent onCancelledGroup;
    private GroupEvent onFailedGroup;
    private GroupEvent onReadyGroup;
    private GroupEvent onRunningGroup;
    private GroupEvent onScheduledGroup;
    private GroupEvent onSucceededGroup;

    public SlayerService(Slayer slayer, Callable<T> callable)
    {
	this(slayer, false, callable);
    }

    public SlayerService(Slayer slayer, boolean silent, Callable<T> callable)
    {
	// createTask is called on each start, so every run gets a fresh Task that calls the same
	// callable.
	service = new Service<T>()
	{
	    @Override
	    protected Task<T> createTask()
	    {
		return new Task<T>()
		{
		    @Override
		    protected T call() throws Exception
		    {
			return callable.call();
		    }
		};
	    }

	    @Override
	    protected void failed()
	    {
		super.failed();
		// limpar runs on each terminal state, so a once-handler lives for one run only; if that
		// run fails or is cancelled, a once-success handler is dropped without firing.
		limpar();
	    }

	    @Override
	    protected void cancelled()
	    {
		super.cancelled();
		limpar();
	    }

	    @Override
	    protected void succeeded()
	    {
		super.succeeded();
		limpar();
	    }

	    // Discards the one-shot handlers once the service has finished
	    private void limpar()
	    {
		onCancelledGroup.listaOnceClear();
		onFailedGroup.listaOnceClear();
		onReadyGroup.listaOnceClear();
		onRunningGroup.listaOnceClear();
		onScheduledGroup.listaOnceClear();
		onSucceededGroup.listaOnceClear();
	    }
	};

	service.setExecutor(SlayerExecutor.get());

	onCancelledGroup = new GroupEvent();
	onFailedGroup = new GroupEvent();
	onReadyGroup = new GroupEvent();
	onRunningGroup = new GroupEvent();
	onScheduledGroup = new GroupEvent();
	onSucceededGroup = new GroupEvent();

	service.setOnCancelled(onCancelledGroup);
	service.setOnFailed(onFailedGroup);
	service.setOnReady(onReadyGroup);
	service.setOnRunning(onRunningGroup);
	service.setOnScheduled(onScheduledGroup);
	service.setOnSucceeded(onSucceededGroup);

	// Ready and running get no Slayer handlers, and each scheduled run is matched by exactly one
	// endProcess from whichever terminal state it reaches.
	if (!silent)
	{
	    addOnScheduled(e -> slayer.startProcess());
	    addOnCancelled(e -> slayer.endProcess());
	    addOnFailed(e -> slayer.endProcess());
	    addOnSucceeded(e -> slayer.endProcess());
	}
    }

    public final void addOnCancelled(EventHandler<WorkerStateEvent> e)
    {
	onCancelledGroup.add(e);
    }

    public final void addOnFailed(EventHandler<WorkerStateEvent> e)
    {
	onFailedGroup.add(e);
    }

    public final void addOnReady(EventHandler<WorkerStateEvent> e)
    {
	onReadyGroup.add(e);
    }

    public final void addOnRunning(EventHandler<WorkerStateEvent> e)
    {
	onRunningGroup.add(e);
    }

    public final void addOnScheduled(EventHandler<WorkerStateEvent> e)
    {
	onScheduledGroup.add(e);
    }

    public final void addOnSucceeded(EventHandler<WorkerStateEvent> e)
    {
	onSucceededGroup.add(e);
    }

    public final void addOnSucceededOnce(EventHandler<WorkerStateEvent> e)
    {
	onSucceededGroup.addOnce(e);
    }

    public final void fire()
    {
	// reset returns a finished service to READY, which start requires, so the same object can be
	// fired again and again.
	service.reset();
	service.start();
    }

    private class GroupEvent implements EventHandler<WorkerStateEvent>
    {
	private List<EventHandler<WorkerStateEvent>> lista;
	private List<EventHandler<WorkerStateEvent>> listaOnce;

	public GroupEvent()
	{
	    lista = new ArrayList<>();
	    listaOnce = new ArrayList<>();
	}

	@Override
	public void handle(WorkerStateEvent event)
	{
	    // Permanent handlers run before once-handlers, each list in the order added.
	    lista.forEach(e -> e.handle(event));
	    listaOnce.forEach(e -> e.handle(event));
	}

	public void add(EventHandler<WorkerStateEvent> e)
	{
	    lista.add(e);
	}

	public void addOnce(EventHandler<WorkerStateEvent> e)
	{
	    listaOnce.add(e);
	}

	void listaOnceClear()
	{
	    listaOnce.clear();
	}
    }
}
